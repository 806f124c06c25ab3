/*
 * Tests the leave-application window end to end through Swing. Each test starts the app with main,
 * finds its frame, and drives menu buttons, text fields, combo boxes and date spinners on the
 * event thread. It then checks the messages of the modal dialogs and the window's staff list.
 * Clicks are posted with invokeLater, and answer polls from the test thread for the showing
 * dialog. The helpers expect the content pane's first component to be the menu and the form to be
 * the one other visible component.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the window that LeaveApply.main opens: its menu buttons, the forms' fields and combo boxes,
 * and the modal dialogs, which are answered from the test thread.
 */
public class LeaveApplyTest {

	/**
	 * The seeded names, in the order the New form's combo lists them; the Delete combo is expected
	 * to omit only the first, Galay, whom the Director form shows.
	 */
	private static final List<String> ALL = Arrays.asList("Galay", "David", "Grape", "Juice", "Aaron", "Baird",
			"Bob", "Felix", "Rodney", "Thomas", "Donahu", "Winsto", "Poo", "Jim", "Louis", "Phil", "Clark");

	private LeaveApply window;

	@Before
	public void start() throws Exception {
		LeaveApply.main(new String[0]);
		// The empty invokeAndWait lets the events queued by main run, so the frame is showing
		// before the window list is scanned.
		onEdt(() -> {});
		for (Window w : Window.getWindows()) {
			if (w instanceof LeaveApply && w.isShowing()) {
				window = (LeaveApply) w;
			}
		}
	}

	@After
	public void close() throws Exception {
		// Disposing hides this frame, so the next test's scan for a showing LeaveApply skips it.
		onEdt(() -> window.dispose());
	}

	@Test
	public void startsWithFiveMenuButtonsAndDirectorForm() throws Exception {
		List<String> menu = new ArrayList<String>();
		// all walks the components depth-first, so the list also checks the order of the buttons.
		for (AbstractButton b : all(menuPanel(), AbstractButton.class)) {
			menu.add(b.getText());
		}
		assertEquals(Arrays.asList("New a staff", "Delete a staff", "Assign a supervisor", "Apply for a leave", "Director"), menu);

		click(menu("Director"));
		assertEquals("Galay", all(form(), JTextField.class).get(0).getText());
		click(button(form(), "ok"));
		assertNull(form());

		click(menu("Delete a staff"));
		click(button(form(), "Cancel"));
		assertNull(form());
	}

	@Test
	public void newStaffJoinsUnderChosenSupervisorAndBlankNameIsRefused() throws Exception {
		click(menu("New a staff"));
		assertEquals(ALL, items(combo(0)));
		set(all(form(), JTextField.class).get(0), "Zed");
		select(combo(0), "Grape");
		click(button(form(), "New a staff"));
		assertEquals("A new staff Zed has joined.", answer("OK"));
		assertSame(staff("Grape"), staff("Zed").getSupervisor());
		assertNull(form());

		click(menu("New a staff"));
		set(all(form(), JTextField.class).get(0), "   ");
		click(button(form(), "New a staff"));
		assertEquals("The name is empty,please enter a name.", answer("OK"));
		assertEquals(ALL.size() + 1, window.staffs.size());
	}

	@Test
	public void deletingManagerMovesReportsUpToDirector() throws Exception {
		click(menu("Delete a staff"));
		// subList(1, size) drops Galay, who cannot be deleted from this list.
		assertEquals(ALL.subList(1, ALL.size()), items(combo(0)));
		select(combo(0), "David");
		click(button(form(), "Delete a staff"));
		assertEquals("The staff David has been deleted.", answer("OK"));
		assertNull(staff("David"));
		// After David is removed, each of these must report straight to Galay.
		for (String name : Arrays.asList("Aaron", "Baird", "Bob", "Felix")) {
			assertSame(staff("Galay"), staff(name).getSupervisor());
		}
	}

	@Test
	public void assignOffersEveryoneButThePickedName() throws Exception {
		click(menu("Assign a supervisor"));
		select(combo(0), "Aaron");
		// Picking a name in the first combo rebuilds the second one without that name.
		assertEquals(allBut("Aaron"), items(combo(1)));
		select(combo(1), "Grape");
		click(button(form(), "Assign supervisor"));
		assertEquals("Assgin staff Grape as staff Aaron's supervisor.", answer("OK"));
		assertSame(staff("Grape"), staff("Aaron").getSupervisor());

		click(menu("Assign a supervisor"));
		select(combo(0), "Grape");
		select(combo(1), "Aaron");
		click(button(form(), "Assign supervisor"));
		// Aaron now reports to Grape, so putting Grape under Aaron would form a loop; it is
		// refused and Grape keeps Galay.
		assertEquals("Staff Aaron is under staff Grape,please choose another supervisor.", answer("OK"));
		assertSame(staff("Galay"), staff("Grape").getSupervisor());
	}

	@Test
	public void assignFormBuildsSupervisorListForTheNameShownWhenItOpens() throws Exception {
		click(menu("Assign a supervisor"));
		assertEquals("David", combo(0).getSelectedItem());
		assertEquals(allBut("David"), items(combo(1)));
		select(combo(0), "Aaron");
		click(button(form(), "Cancel"));

		click(menu("Assign a supervisor"));
		// Reopening resets the first combo to David even though Aaron was picked before Cancel,
		// and the second list matches David.
		assertEquals("David", combo(0).getSelectedItem());
		assertEquals(allBut("David"), items(combo(1)));
		select(combo(1), "Juice");
		click(button(form(), "Assign supervisor"));
		assertEquals("Assgin staff Juice as staff David's supervisor.", answer("OK"));
		assertSame(staff("Juice"), staff("David").getSupervisor());
	}

	@Test
	public void leaveGoesUpTheChainAndStopsAtTheFirstNo() throws Exception {
		click(menu("Apply for a leave"));
		select(combo(0), "Aaron");
		List<JSpinner> dates = all(form(), JSpinner.class);
		onEdt(() -> {
			// Calendar months start at zero, which is why the named constant is used; the dialog
			// formats these dates as 2026.03.05 and 2026.03.07.
			dates.get(0).setValue(new GregorianCalendar(2026, Calendar.MARCH, 5).getTime());
			dates.get(1).setValue(new GregorianCalendar(2026, Calendar.MARCH, 7).getTime());
		});
		click(button(form(), "Apply a leave"));
		assertEquals("David,do you agree with Aaron's leave apply,from date(2026.03.05) to date(2026.03.07) ?", answer("Yes"));
		assertEquals("Galay,do you agree with Aaron's leave apply,from date(2026.03.05) to date(2026.03.07) ?", answer("Yes"));
		assertEquals("Aaron,your apply has been approved.", answer("OK"));

		click(menu("Apply for a leave"));
		select(combo(0), "Aaron");
		// The spinners are not set here, and only David's question is checked: after a No the next
		// dialog is already the decline notice.
		click(button(form(), "Apply a leave"));
		assertTrue(answer("No").startsWith("David,"));
		assertEquals("Aaron,your apply has been declined.", answer("OK"));
	}

	private static List<String> allBut(String name) {
		List<String> names = new ArrayList<String>(ALL);
		names.remove(name);
		return names;
	}

	private Staff staff(String name) {
		for (Staff s : window.staffs) {
			if (s.getName().equals(name)) {
				return s;
			}
		}
		return null;
	}

	private Container menuPanel() {
		return (Container) window.getContentPane().getComponent(0);
	}

	private AbstractButton menu(String text) {
		return button(menuPanel(), text);
	}

	/** The form panel that is showing beside the menu, or null. */
	private Container form() {
		for (Component c : window.getContentPane().getComponents()) {
			// The first visible component that is not the menu is taken as the form, and null
			// means every form is hidden.
			if (c != menuPanel() && c.isVisible()) {
				return (Container) c;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private JComboBox<String> combo(int n) {
		// n counts combos in depth-first order within the form; the cast is unchecked because
		// JComboBox.class is a raw type.
		return all(form(), JComboBox.class).get(n);
	}

	private static List<String> items(JComboBox<String> combo) {
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < combo.getItemCount(); i++) {
			items.add(combo.getItemAt(i));
		}
		return items;
	}

	private static AbstractButton button(Container c, String text) {
		for (AbstractButton b : all(c, AbstractButton.class)) {
			if (text.equals(b.getText())) {
				return b;
			}
		}
		throw new AssertionError("no button " + text);
	}

	private static <T> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// A matching component is not searched further, so matches nested inside another match are
		// not returned.
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			} else if (child instanceof Container) {
				found.addAll(all((Container) child, type));
			}
		}
		return found;
	}

	private static void set(JTextField field, String text) throws Exception {
		onEdt(() -> field.setText(text));
	}

	private static void select(JComboBox<String> combo, String item) throws Exception {
		onEdt(() -> combo.setSelectedItem(item));
	}

	/** Clicks on the event thread without waiting for the click to end, since it may open a modal dialog. */
	private static void click(AbstractButton b) throws Exception {
		// Waiting with invokeAndWait here would block until a modal dialog closes. The empty onEdt
		// returns once the click has run or its dialog's own event loop is pumping.
		SwingUtilities.invokeLater(() -> b.doClick());
		onEdt(() -> {});
	}

	/** Waits for the modal dialog, presses its button and returns the dialog's message. */
	private static String answer(String buttonText) throws Exception {
		// The dialog is awaited for up to 10 seconds before the test fails with "no dialog".
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					JOptionPane pane = all((JDialog) w, JOptionPane.class).get(0);
					click(button(pane, buttonText));
					// Waiting until the dialog closes keeps the next answer call from finding this
					// same dialog again.
					while (w.isShowing()) {
						Thread.sleep(20);
					}
					// String.valueOf turns a non-string message object into text as well.
					return String.valueOf(pane.getMessage());
				}
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no dialog");
	}

	private static void onEdt(Runnable r) throws Exception {
		// Exceptions from invokeAndWait pass on to the test, which then fails.
		SwingUtilities.invokeAndWait(r);
	}
}

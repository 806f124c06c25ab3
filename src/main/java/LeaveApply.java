/*
 * Runs a Swing window for managing a small staff hierarchy and routing leave requests up it. Each
 * person is a Staff object in the shared staffs list, linked to a supervisor, and initStaff seeds
 * a director, three managers and thirteen staff before initGUI builds the frame. Five buttons on
 * the left swap which of five overlapping right-hand panels is visible, and refill that panel's
 * combo box from staffs at the moment of the click, so the lists pick up earlier additions and
 * deletions. Panel actions add, delete or re-parent Staff entries, or hand a leave request to
 * Staff.handleLeaveApply and report its result.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingUtilities;

public class LeaveApply extends javax.swing.JFrame {
    /**
     * Shared by every handler. Entries are looked up by name, taking the first match. The delete,
     * assign and leave lists skip index 0 because initStaff puts the director there.
     */
    ArrayList<Staff> staffs=new ArrayList<Staff>();
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JLabel jLabel7;
	private JLabel jLabel8;
	private JLabel jLabel10;
	private JButton jButton1;
	private JButton jButton2;
	private JButton jButton3;
	private JButton jButton4;
	private JButton jButton5;
	private JButton jButton6;
	private JButton jButton7;
	private JButton jButton8;
	private JButton jButton9;
	private JButton jButton10;
	private JButton jButton11;
	private JButton jButton12;
	private JButton jButton13;
	private JButton jButton14;
	private JTextField jTextField1;
	private JTextField jTextField2;
	private JSpinner jSpinner1;
	private JSpinner jSpinner2;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel4;
	private JPanel jPanel3;
	private JPanel jPanel5;
	private JPanel jPanel6;
	private JComboBox<String> jComboBox1;
	private JComboBox<String> jComboBox2;
	private JComboBox<String> jComboBox3;
	private JComboBox<String> jComboBox4;
	private JComboBox<String> jComboBox5;

	public static void main(String[] args) {
		// Builds and shows the frame on the Swing event dispatch thread, centred on screen by
		// setLocationRelativeTo(null).
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				LeaveApply inst = new LeaveApply();
				inst.setLocationRelativeTo(null);
				inst.setVisible(true);
				inst.getContentPane().setLayout(null);
			}
		});
	}
	
	public LeaveApply() {
		super();
		// initStaff fills staffs before initGUI wires up the handlers that read it.
		initStaff();
		initGUI();
	}
	/**
	 * Seeds a three-level tree: Galay has no supervisor, David, Grape and Juice report to Galay,
	 * and four, four and five staff report to those managers. The add order fixes list positions,
	 * which puts the director first.
	 */
	private void initStaff(){
		 Staff directorStaff=new Staff("Galay");
		 Staff manager1=new Staff("David",directorStaff);
		 Staff manager2=new Staff("Grape",directorStaff);
		 Staff manager3=new Staff("Juice",directorStaff);
		 Staff staff1=new Staff("Aaron",manager1);
		 Staff staff2=new Staff("Baird",manager1);
		 Staff staff3=new Staff("Bob",manager1);
		 Staff staff4=new Staff("Felix",manager1);
		 Staff staff5=new Staff("Rodney",manager2);
		 Staff staff6=new Staff("Thomas",manager2);
		 Staff staff7=new Staff("Donahu",manager2);
		 Staff staff8=new Staff("Winsto",manager2);
		 Staff staff9=new Staff("Poo",manager3);
		 Staff staff10=new Staff("Jim",manager3);
		 Staff staff11=new Staff("Louis",manager3);
		 Staff staff12=new Staff("Phil",manager3);
		 Staff staff13=new Staff("Clark",manager3);
		 staffs.add(directorStaff);
		 staffs.add(manager1);
		 staffs.add(manager2);
		 staffs.add(manager3);
		 staffs.add(staff1);
		 staffs.add(staff2);
		 staffs.add(staff3);
		 staffs.add(staff4);
		 staffs.add(staff5);
		 staffs.add(staff6);
		 staffs.add(staff7);
		 staffs.add(staff8);
		 staffs.add(staff9);
		 staffs.add(staff10);
		 staffs.add(staff11);
		 staffs.add(staff12);
		 staffs.add(staff13);
	}
	private void initGUI() {
		try {
			this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			// With a null layout every panel and control is placed by its own setBounds call. The
			// five right-hand panels cover the same area, and visibility decides which one shows.
			getContentPane().setLayout(null);
			{
				jPanel1 = new JPanel();
				getContentPane().add(jPanel1);
				// Five rows, one per navigation button, so each gets about a fifth of the
				// 353-pixel height.
				jPanel1.setLayout(new GridLayout(5, 1));
				jPanel1.setBounds(0, 0, 218, 353);
				jPanel1.setBackground(new java.awt.Color(255,255,255));
				{
					jButton1 = new JButton();
					jPanel1.add(jButton1);
					jButton1.setText("New a staff");
					jButton1.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							 // Lists every name, including the director, since anyone may
							 // supervise a newcomer.
							 String[] staffStrings = new String[staffs.size()];
							 int i=0;
							 for(Staff staff : staffs){
								 staffStrings[i++] = staff.getName();								 
							 }
							ComboBoxModel<String> jComboBox1Model = 
                             new DefaultComboBoxModel<String>(
                                     staffStrings);
							 // A model built from an array selects its first item, so Galay is the
							 // default supervisor.
							 jComboBox1.setModel(jComboBox1Model);
							 // Each navigation handler shows its own panel and hides the other
							 // four, so at most one form occupies the right-hand area.
							 jPanel2.setVisible(true);
							 jPanel3.setVisible(false);
							 jPanel4.setVisible(false);
							 jPanel5.setVisible(false);
							 jPanel6.setVisible(false);
						}
					});
				}
				{
					jButton2 = new JButton();
					jPanel1.add(jButton2);
					jButton2.setText("Delete a staff");
					jButton2.addActionListener(new ActionListener() {
						
						public void actionPerformed(ActionEvent e) {
							jPanel2.setVisible(false);
							jPanel3.setVisible(true);
							jPanel4.setVisible(false);
							jPanel5.setVisible(false);
							jPanel6.setVisible(false);
							// The array is one shorter than staffs because the copy starts at
							// index 1 and leaves out the director. With 17 staff the combo gets 16
							// names.
							String[] staffStrings = new String[staffs.size()-1];
							 for(int i=1;i<staffs.size();i++){
								staffStrings[i-1] = staffs.get(i).getName();								 
							 }
							ComboBoxModel<String> jComboBox2Model = 
                             new DefaultComboBoxModel<String>(
                                     staffStrings);
							 jComboBox2.setModel(jComboBox2Model);
						}
					});
				}
				{
					jButton3 = new JButton();
					jPanel1.add(jButton3);
					jButton3.setText("Assign a supervisor");
					jButton3.setPreferredSize(new java.awt.Dimension(128, 70));
					jButton3.addActionListener(new ActionListener() {
						
						public void actionPerformed(ActionEvent e) {
							jPanel2.setVisible(false);
							jPanel3.setVisible(false);
							jPanel4.setVisible(true);
							jPanel5.setVisible(false);
							jPanel6.setVisible(false);
							// Uses the same index-1 copy as the delete list, so the director
							// cannot be picked as the person to re-assign.
							String[] staffStrings = new String[staffs.size()-1];
							 for(int i=1;i<staffs.size();i++){
								staffStrings[i-1] = staffs.get(i).getName();								 
							 }
							ComboBoxModel<String> jComboBox3Model = 
                            new DefaultComboBoxModel<String>(
                                    staffStrings);
							jComboBox3.setModel(jComboBox3Model);
							// Selecting the first name builds the supervisor list for the name shown.
							jComboBox3.setSelectedIndex(0);
							
						}
					});
				}
				{
					jButton4 = new JButton();
					jPanel1.add(jButton4);
					jButton4.setText("Apply for a leave");
					jButton4.addActionListener(new ActionListener() {
						
						public void actionPerformed(ActionEvent e) {
							jPanel2.setVisible(false);
							jPanel3.setVisible(false);
							jPanel4.setVisible(false);
							jPanel5.setVisible(true);
							jPanel6.setVisible(false);
							// The director is left out here too. handleLeaveApply would approve a
							// staff member with no supervisor without asking anyone.
							String[] staffStrings = new String[staffs.size()-1];
							 for(int i=1;i<staffs.size();i++){
								staffStrings[i-1] = staffs.get(i).getName();								 
							 }
							 ComboBoxModel jComboBox5Model = 
                             new DefaultComboBoxModel(
                                     staffStrings);
							jComboBox5.setModel(jComboBox5Model);
						}
					});
				}
				{
					jButton5 = new JButton();
					jPanel1.add(jButton5);
					jButton5.setText("Director");
					jButton5.addActionListener(new ActionListener() {
						
						public void actionPerformed(ActionEvent e) {
							jPanel2.setVisible(false);
							jPanel3.setVisible(false);
							jPanel4.setVisible(false);
							jPanel5.setVisible(false);
							// Only shows the static director panel; no list is rebuilt.
							jPanel6.setVisible(true);							
						}
					});
				}
			}
			{
				jPanel6 = new JPanel();
				jPanel6.setVisible(false);
				getContentPane().add(jPanel6);
				jPanel6.setLayout(null);
				jPanel6.setBounds(216, 0, 686, 353);
				{
					jLabel10 = new JLabel();
					jPanel6.add(jLabel10);
					jLabel10.setText("director");
					jLabel10.setBounds(127, 103, 169, 20);
				}
				{
					jTextField2 = new JTextField();
					jPanel6.add(jTextField2);
					// Fixed text that is not read from staffs, so it does not follow changes to
					// the director entry.
					jTextField2.setText("Galay");
					jTextField2.setEditable(false);
					jTextField2.setBounds(397, 100, 209, 27);
				}
				{
					jButton14 = new JButton();
					jPanel6.add(jButton14);
					jButton14.setText("ok");
					jButton14.setBounds(397, 276, 209, 27);
					jButton14.addActionListener(new ActionListener() {
						
						public void actionPerformed(ActionEvent e) {
							jPanel6.setVisible(false);							
						}
					});
				}
			}
			{
				jPanel5 = new JPanel();
				jPanel5.setVisible(false);
				getContentPane().add(jPanel5);
				jPanel5.setLayout(null);
				jPanel5.setBounds(218, 0, 688, 353);
				{
					jLabel6 = new JLabel();
					jPanel5.add(jLabel6);
					jLabel6.setText("Name");
					jLabel6.setBounds(116, 65, 100, 20);
				}
				{
					jLabel7 = new JLabel();
					jPanel5.add(jLabel7);
					jLabel7.setText("Start date");
					jLabel7.setBounds(116, 144, 72, 20);
				}
				{
					jLabel8 = new JLabel();
					jPanel5.add(jLabel8);
					jLabel8.setText("End date");
					jLabel8.setBounds(116, 222, 64, 20);
				}
				{
					jComboBox5 = new JComboBox<String>();
					jPanel5.add(jComboBox5);
					jComboBox5.setBounds(362, 62, 253, 27);
				}
				{
					// A no-argument SpinnerDateModel starts at the current date and time and has
					// no bounds.
					jSpinner1 = new JSpinner(new SpinnerDateModel());
					// Both spinners display dates in the default locale's pattern, taken from the
					// default date instance, which the cast assumes is a SimpleDateFormat.
					String pattern=((SimpleDateFormat)DateFormat.getDateInstance()).toPattern(); 
				    jSpinner1.setEditor(new JSpinner.DateEditor(jSpinner1, pattern));
					jPanel5.add(jSpinner1);
					jSpinner1.setBounds(362, 141, 253, 27);
				}
				{
					jSpinner2 = new JSpinner(new SpinnerDateModel());
					String pattern=((SimpleDateFormat)DateFormat.getDateInstance()).toPattern(); 
				    jSpinner2.setEditor(new JSpinner.DateEditor(jSpinner2, pattern));
					jPanel5.add(jSpinner2);
					jSpinner2.setBounds(362, 219, 253, 27);
				}
				{
					jButton12 = new JButton();
					jPanel5.add(jButton12);
					jButton12.setText("Apply a leave");
					jButton12.setBounds(116, 299, 177, 27);
					jButton12.addActionListener(new ActionListener() {
						
						public void actionPerformed(ActionEvent e) {
							String nameString = (String) jComboBox5.getSelectedItem();
							Date  d1 = (Date) jSpinner1.getValue(); 
							// The request text uses a fixed year.month.day form with dots,
							// independent of the pattern the spinners display.
							SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy.MM.dd");
							String startDate = sdFormat.format(d1);
							Date  d2 = (Date) jSpinner2.getValue();
							String endDate = sdFormat.format(d2);
							Staff applyStaff = null;
							// Picks the first staff member whose name equals the selected item.
							// The list offered only names taken from staffs.
							for(Staff staff : staffs){
								if(staff.getName().equals(nameString)){
									applyStaff=staff;
									break;
								}
							}
							// Blocks while each supervisor in turn answers a Yes/No dialog. 0
							// means every one said yes, or there was no one to ask. 1 means one of
							// them refused. On any other value the panel stays open.
							int result = applyStaff.handleLeaveApply(nameString,startDate,endDate);
							if(result==0){
								JOptionPane.showMessageDialog(null,nameString+",your apply has been approved.");
								jPanel5.setVisible(false);
							}else if(result==1){
								JOptionPane.showMessageDialog(null,nameString+",your apply has been declined.");
								jPanel5.setVisible(false);
							}							
						}
					});
				}
				{
					jButton13 = new JButton();
					jPanel5.add(jButton13);
					jButton13.setText("cancel");
					jButton13.setBounds(419, 299, 196, 27);
					jButton13.addActionListener(new ActionListener() {
						
						public void actionPerformed(ActionEvent e) {
							jPanel5.setVisible(false);							
						}
					});
				}
			}
			{
				jPanel4 = new JPanel();
				jPanel4.setVisible(false);
				getContentPane().add(jPanel4);
				jPanel4.setLayout(null);
				jPanel4.setBounds(218, 0, 688, 353);
				{
					jLabel4 = new JLabel();
					jPanel4.add(jLabel4);
					jLabel4.setText("Name");
					jLabel4.setBounds(127, 90, 148, 20);
				}
				{
					jLabel5 = new JLabel();
					jPanel4.add(jLabel5);
					jLabel5.setText("Supervisor Name");
					jLabel5.setBounds(127, 182, 173, 20);
				}
				{
					jComboBox3 = new JComboBox<String>();
					jPanel4.add(jComboBox3);
					jComboBox3.setBounds(409, 87, 219, 27);
					jComboBox3.addActionListener(new ActionListener() {
					
						public void actionPerformed(ActionEvent e) {
							// Rebuilds the supervisor choices whenever the person selection
							// changes: every name in staffs except the chosen one, director
							// included. Choosing Aaron out of 17 staff leaves 16 candidates, David
							// among them.
							String name = (String) jComboBox3.getSelectedItem();
							String[] strs = new String[staffs.size()];
							for(int i=0;i<staffs.size();i++){
								strs[i] = staffs.get(i).getName();
							}			
							// Sized on the precondition that the chosen name occurs exactly once
							// in staffs.
							String[] strs2 = new String[strs.length-1];
							int index=0;
							for(String str : strs){
								if(!str.equals(name)){
									strs2[index++]=str;
								}
							}
							ComboBoxModel jComboBox4Model = 
                                        new DefaultComboBoxModel(
                                                strs2);
							jComboBox4.setModel(jComboBox4Model);	
						}
					});
				}
				{
					jComboBox4 = new JComboBox<String>();
					jPanel4.add(jComboBox4);
					jComboBox4.setBounds(409, 179, 219, 27);
				}
				{
					jButton10 = new JButton();
					jPanel4.add(jButton10);
					jButton10.setText("Assign supervisor");
					jButton10.setBounds(127, 281, 193, 27);
					jButton10.addActionListener(new ActionListener() {
						
						public void actionPerformed(ActionEvent e) {
							String nameString = (String) jComboBox3.getSelectedItem();
							String supervisorString = (String) jComboBox4.getSelectedItem();
							Staff staff1 = null;
							Staff staff2 = null;
							// Takes the first staff member for each name and stops scanning once
							// both are found.
							for(Staff staff :staffs){
								if(staff.getName().equals(nameString)){
									staff1 = staff;
								}
								if(staff.getName().equals(supervisorString)){
									staff2 = staff;
								}
								if(staff1!=null&&staff2!=null){
									break;
								}
							}
							// A supervisor from under the person would close the chain into a loop
							// that never reaches the director.
							for(Staff staff=staff2;staff!=null;staff=staff.getSupervisor()){
								// Walks up from the candidate. Making Aaron David's supervisor
								// climbs from Aaron to David, hits staff1 and is refused. Making
								// Galay Aaron's supervisor climbs from Galay to null and passes.
								if(staff==staff1){
									JOptionPane.showMessageDialog(null,"Staff "+staff2.getName()+" is under staff "+staff1.getName()+",please choose another supervisor.");
									return;
								}
							}
							// Only this person's own link changes. Their subordinates still point
							// at them and move with them.
							staff1.setSupervisor(staff2);
							JOptionPane.showMessageDialog(null,"Assgin staff "+staff2.getName()+" as staff "+staff1.getName()+"'s supervisor.");
							jPanel4.setVisible(false);
						}
					});
				}
				{
					jButton11 = new JButton();
					jPanel4.add(jButton11);
					jButton11.setText("Cancel");
					jButton11.setBounds(468, 281, 160, 27);
					jButton11.addActionListener(new ActionListener() {
						
						public void actionPerformed(ActionEvent e) {
							jPanel4.setVisible(false);							
						}
					});
				}
			}
			{
				jPanel3 = new JPanel();
				jPanel3.setVisible(false);
				getContentPane().add(jPanel3);
				jPanel3.setLayout(null);
				jPanel3.setBounds(217, 0, 688, 353);
				{
					jLabel3 = new JLabel();
					jPanel3.add(jLabel3);
					jLabel3.setText("Name");
					jLabel3.setBounds(112, 109, 128, 20);
				}
				{
					jComboBox2 = new JComboBox<String>();
					jPanel3.add(jComboBox2);
					jComboBox2.setBounds(314, 109, 223, 27);
				}
				{
					jButton8 = new JButton();
					jPanel3.add(jButton8);
					jButton8.setText("Delete a staff");
					jButton8.setBounds(112, 245, 157, 27);
					jButton8.addActionListener(new ActionListener() {
						
						public void actionPerformed(ActionEvent e) {
							String name = (String) jComboBox2.getSelectedItem();
							Staff deleteStaff = null;
							for(Staff staff : staffs){
								if(staff.getName().equals(name)){
									deleteStaff = staff;
									break;
								}
							}
							// Before removal, each direct report is re-attached to the deleted
							// person's own supervisor, so no one is left pointing at the removed
							// entry. Reports are matched by supervisor name, not by reference.
							// Deleting David moves Aaron, Baird, Bob and Felix under Galay.
							for(Staff staff : staffs){
								if(staff.getSupervisor()!=null && staff.getSupervisor().getName().equals(name)){
									staff.setSupervisor(deleteStaff.getSupervisor());
								}
							}
							for(Staff staff : staffs){
								if(staff.getName().equals(name)){
									// Removing inside the for-each works only because of the
									// immediate break. Continuing the loop after remove would
									// throw ConcurrentModificationException.
									staffs.remove(staff);
									break;
								}
							}
							JOptionPane.showMessageDialog(null,"The staff "+name+" has been deleted.");
							jPanel3.setVisible(false);
						}
  });
				}
				{
					jButton9 = new JButton();
					jPanel3.add(jButton9);
					jButton9.setText("Cancel");
					jButton9.setBounds(398, 245, 139, 27);
					jButton9.addActionListener(new ActionListener() {
						
						public void actionPerformed(ActionEvent e) {
							jPanel3.setVisible(false);							
						}
					});
				}
			}
			{
				jPanel2 = new JPanel();
				jPanel2.setVisible(false);
				getContentPane().add(jPanel2);
				jPanel2.setLayout(null);
				jPanel2.setBounds(218, 0, 688, 353);
				{
					jLabel2 = new JLabel();
					jPanel2.add(jLabel2);
					jLabel2.setText("supervisor");
					jLabel2.setBounds(119, 196, 138, 20);
				}
				{
					jTextField1 = new JTextField();
					jPanel2.add(jTextField1);
					jTextField1.setBounds(330, 99, 210, 27);
				}
				{
					jComboBox1 = new JComboBox<String>();
					jPanel2.add(jComboBox1);
					jComboBox1.setBounds(330, 193, 210, 27);
				}
				{
					jButton6 = new JButton();
					jPanel2.add(jButton6);
					jButton6.setText("New a staff");
					jButton6.setBounds(119, 287, 166, 27);
					jButton6.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							jButton6ActionPerformed(evt);
						}
					});
				}
				{
					jButton7 = new JButton();
					jPanel2.add(jButton7);
					jButton7.setText("Cancel");
					jButton7.setBounds(384, 287, 156, 27);
					jButton7.addActionListener(new ActionListener() {
						
						public void actionPerformed(ActionEvent e) {
							jPanel2.setVisible(false);							
						}
					});
				}
				{
					jLabel1 = new JLabel();
					jPanel2.add(jLabel1);
					jLabel1.setText("Name");
					jLabel1.setBounds(124, 102, 43, 20);
				}
			}
			// setSize after pack overrides the packed size. 924 by 400 fits the 218-pixel menu
			// plus the right-hand panels, which end near x = 906.
			pack();
			this.setSize(924, 400);
		} catch (Exception e) {
			// Any exception during construction is printed, and the frame is still created,
			// possibly only partly built.
			e.printStackTrace();
		}
	}
	
	/**
	 * Handles the New a staff form. Blank or whitespace-only names are refused, but the name is
	 * stored as typed, without trimming. The newcomer is attached to the first staff member whose
	 * name matches the chosen supervisor and goes to the end of staffs, so it appears last in
	 * every list.
	 */
	private void jButton6ActionPerformed(ActionEvent evt) {
		System.out.println("jButton6.actionPerformed, event="+evt);
		String nameString = jTextField1.getText();
		if(nameString.trim().length()==0){
			JOptionPane.showMessageDialog(null,"The name is empty,please enter a name.");
			return;
		}
		String supervisorName = (String) jComboBox1.getSelectedItem();
		for(Staff staff : staffs){
			if(staff.getName().equals(supervisorName)){
				staffs.add(new Staff(nameString,staff));
				break;
			}
		}
		JOptionPane.showMessageDialog(null,"A new staff "+nameString+" has joined.");
		jPanel2.setVisible(false);
	}
	

}

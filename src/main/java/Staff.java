/*
 * Holds one person in the staff tree: a name and a changeable link to a supervisor, which is null
 * at the top. Leave requests climb these links one level per recursive call.
 */
import javax.swing.JOptionPane;

public class Staff {
	
	Staff supervisor;
	
	public Staff getSupervisor() {
		return supervisor;
	}

	public void setSupervisor(Staff supervisor) {
		this.supervisor = supervisor;
	}

	private String name;
	
	public String getName(){
		return name;
	}
	
	
	
	public Staff(String name){
		this.name=name;
	}
	
	public Staff(String name,Staff supervisorStaff){
		this.name=name;
		this.supervisor=supervisorStaff;
	}
	

	/**
	 * Asks each supervisor upward in turn. A No or a closed dialog returns 1, and a Yes from
	 * someone with no supervisor returns 0. For example, Aaron's request asks David, then Galay.
	 */
	public int handleLeaveApply(String leaveName,String startDate,String endDate){
		int approval = 0;//0 is approved. 1 is declined
		if(supervisor!=null){
			int choice;
			choice=JOptionPane.showConfirmDialog(null,supervisor.getName()+",do you agree with "+leaveName+"'s leave apply,from date("+startDate+") to date("+endDate+") ?","Hint",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
			if(choice==JOptionPane.YES_OPTION){
				if(supervisor.getSupervisor()!=null){
				    approval=getSupervisor().handleLeaveApply(leaveName,startDate,endDate);
				}else{
					approval = 0;
				}
			}else{
				approval = 1;
			}		
		}
		return approval;		
	}
}

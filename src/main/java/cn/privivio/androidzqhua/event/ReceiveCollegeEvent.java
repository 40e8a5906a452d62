/*
 * Carries a college name and a department name, both stored as given by the constructor.
 */
package cn.privivio.androidzqhua.event;

public class ReceiveCollegeEvent {
    public String collegeName;
    public String departmentName;
    public ReceiveCollegeEvent(String collegeName, String departmentName) {

        this.collegeName = collegeName;
        this.departmentName = departmentName;
    }
}

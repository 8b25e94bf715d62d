/*
 * Immutable holder: the title is fixed at construction and only read back through getTitle.
 */
package pribeno.solution.com.superspeed.bean;

/**
 * A group heading of the phone boost list (e.g. "Running apps").
 */
public class MemoryCleanListInfor {

    private String title;

    public MemoryCleanListInfor(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}

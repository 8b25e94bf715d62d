package pribeno.solution.com.superspeed.bean;

/**
 * EventBus event posted when the exit ad reports it has not finished the app.
 */
public class FinishModel {
}

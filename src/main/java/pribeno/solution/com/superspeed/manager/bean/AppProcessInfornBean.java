package pribeno.solution.com.superspeed.manager.bean;

/**
 * Names the extra that carries the CPU cooler's running-app list to the kill screen (its class
 * name is the key); it holds no data.
 */
public class AppProcessInfornBean {
}

package air.com.aeriamobile.zoo.zap;

/**
 * Prints the version code of the application
 */
public class GetVersionCode {
  /**
   * Prints a fixed string, so the version shown here must be edited by hand to stay in step with
   * the build.
   */
  public static void main(String[] args) {
	  System.out.println("1.1.4"); 
	}
}

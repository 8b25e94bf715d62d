/*
 * Plain key and value holder; the constructor's third argument is not stored.
 */
package app.model.response;

public class AppKeyPair {
  public String key;
  public String value;

  public AppKeyPair(String key, String value, String ex) {
    this.key = key;
    this.value = value;
  }
}

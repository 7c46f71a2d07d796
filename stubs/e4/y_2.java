// Stand-in for the Google Mobile Ads SDK's flag values (an ad service): each key is false unless set.
package e4;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class y_2 {
  private static final y_2 instance = new y_2();

  public final Map<String, Boolean> flags = new ConcurrentHashMap<>();

  public static y_2 c() {
    return instance;
  }

  public Object a(String key) {
    return flags.getOrDefault(key, false);
  }
}

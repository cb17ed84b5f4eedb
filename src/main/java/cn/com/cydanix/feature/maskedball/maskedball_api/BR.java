package cn.com.cydanix.feature.maskedball.maskedball_api;

/** The module's data-binding variable ids, as the data binding build generates them: its layouts have none. */
public class BR {
  public static final int _all = 0;
}

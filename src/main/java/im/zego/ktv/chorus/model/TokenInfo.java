/*
 * Gson model for a token reply: the token string, its duration as an int and a uid string, each
 * with a getter and setter.
 */
package im.zego.ktv.chorus.model;

import com.google.gson.annotations.SerializedName;

public class TokenInfo {

  @SerializedName("token")
  private String token;

  @SerializedName("token_duration")
  private int tokenDuration;

  @SerializedName("uid")
  private String uid;

  public String getToken() {
    return token;
  }

  public int getTokenDuration() {
    return tokenDuration;
  }

  public String getUid() {
    return uid;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setTokenDuration(int tokenDuration) {
    this.tokenDuration = tokenDuration;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }
}

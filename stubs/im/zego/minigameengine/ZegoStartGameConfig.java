// Stand-in for the Zego mini-game SDK (im.zego.minigameengine, not served): the settings of a started game round (tax, coins, timeout, game config).
package im.zego.minigameengine;

import java.util.Map;

public class ZegoStartGameConfig {
    public Map<String, Object> customConfig;
    public TaxType taxType = TaxType.NONE;
    public int taxRate;
    public long minGameCoin;
    public int timeOut;

    public enum TaxType {
        NONE(0);

        private final int value;

        TaxType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }
}

/* Stand-in for the CTID (cyber identity) auth SDK (cn.wh.auth; not served by the registry): the auth request's parameters. */
package cn.wh.auth.bean;

public class WParams {
    private final String orgId;
    private final String appId;
    private final String bizSeq;
    private final int type;

    public WParams(String orgId, String appId, String bizSeq, int type) {
        this.orgId = orgId;
        this.appId = appId;
        this.bizSeq = bizSeq;
        this.type = type;
    }

    @Override
    public String toString() {
        return "WParams(orgId=" + orgId + ", appId=" + appId + ", bizSeq=" + bizSeq + ", type=" + type + ")";
    }
}

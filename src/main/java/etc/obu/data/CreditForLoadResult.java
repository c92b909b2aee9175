/*
 * Holds the load-initialisation and credit results as hex strings. Each starts empty and is
 * replaced only through its creditSet accessor, with no length check. Per the layout above,
 * oldMoney, rand, mac1 and tac correspond to 8 hex characters, paySerial to 4, and keyVersion and
 * suanfaId to 2 each. The credit prefix means these accessors do not follow the getX/setX pattern,
 * so JavaBeans-style introspection does not see them as properties.
 */
package etc.obu.data;

/**
 * 圈存初始化（INITIALIZE FOR LOAD）与圈存（CREDIT FOR LOAD）的结果，均为十六进制字符串：
 * 旧余额(4字节)、联机交易序号(2)、密钥版本(1)、算法标识(1)、伪随机数(4)、MAC1(4)、TAC(4)
 */
public class CreditForLoadResult {
    private String oldMoney = "";
    private String paySerial = "";
    private String keyVersion = "";
    private String suanfaId = "";
    private String rand = "";
    private String mac1 = "";
    private String tac = "";

    public String creditGetOldMoney() {
        return oldMoney;
    }

    public void creditSetOldMoney(String oldMoney) {
        this.oldMoney = oldMoney;
    }

    public String creditGetPaySerial() {
        return paySerial;
    }

    public void creditSetPaySerial(String paySerial) {
        this.paySerial = paySerial;
    }

    public String creditGetKeyVersion() {
        return keyVersion;
    }

    public void creditSetKeyVersion(String keyVersion) {
        this.keyVersion = keyVersion;
    }

    public String creditGetSuanfaId() {
        return suanfaId;
    }

    public void creditSetSuanfaId(String suanfaId) {
        this.suanfaId = suanfaId;
    }

    public String creditGetRand() {
        return rand;
    }

    public void creditSetRand(String rand) {
        this.rand = rand;
    }

    public String creditGetMac1() {
        return mac1;
    }

    public void creditSetMac1(String mac1) {
        this.mac1 = mac1;
    }

    public String creditGetTac() {
        return tac;
    }

    public void creditSetTac(String tac) {
        this.tac = tac;
    }
}

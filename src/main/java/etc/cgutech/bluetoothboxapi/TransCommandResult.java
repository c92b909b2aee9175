/*
 * Plain holder for the output bytes of a pass-through ESAM command, their length and a result
 * code.
 */
package etc.cgutech.bluetoothboxapi;

/**
 * 直接操作OBU中ESAM模块，该通道不休眠，执行结果
 */
public class TransCommandResult {

    //输出数据长度
    private int resDataLen;

    //输出数据
    private byte[] resData;

    //输出结果
    private int resResult;

    public byte[] getResData() {
        return resData;
    }

    public void setResData(byte[] resData) {
        this.resData = resData;
    }

    public int getResDataLen() {
        return resDataLen;
    }

    /**
     * resDataLen is set separately from resData, so nothing keeps it equal to resData.length.
     */
    public void setResDataLen(int resDataLen) {
        this.resDataLen = resDataLen;
    }

    public int getResResult() {
        return resResult;
    }

    public void setResResult(int resResult) {
        this.resResult = resResult;
    }
}

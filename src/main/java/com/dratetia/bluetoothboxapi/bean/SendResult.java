/*
 * Carries one exchange with the box: the channel and data sent, the channel and data received, and
 * an error code and message. toString prints all six fields on one line.
 */
package com.dratetia.bluetoothboxapi.bean;

public class SendResult {
    private String sendChannel;// string null 发送通道值。
    private String sendData;// string null 发送数据。
    private String recvChannel; // string null 接收通道值。
    private String recvData; // string null 接收数据。
    private int errCode;// integer null 错误码。
    private String errMessage;// string null 错误信息。

    @Override
    public String toString() {
        // Unset strings print as "null" through String.format. errCode is a primitive int, so it
        // prints 0 until it is set.
        return String.format("send_channel:%s, send_data:%s, recv_channel:%s, recv_data:%s, err_code:%d, err_message:%s",
                sendChannel, sendData, recvChannel, recvData, errCode, errMessage);
    }

    public String getSendChannel() {
        return sendChannel;
    }

    public void setSendChannel(String sendChannel) {
        this.sendChannel = sendChannel;
    }

    public String getSendData() {
        return sendData;
    }

    public void setSendData(String sendData) {
        this.sendData = sendData;
    }

    public String getRecvChannel() {
        return recvChannel;
    }

    public void setRecvChannel(String recvChannel) {
        this.recvChannel = recvChannel;
    }

    public String getRecvData() {
        return recvData;
    }

    public void setRecvData(String recvData) {
        this.recvData = recvData;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }
}

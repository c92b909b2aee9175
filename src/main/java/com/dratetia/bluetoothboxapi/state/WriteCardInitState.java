/*
 * Requests MAC1 for a card write. The constructor stores the write parameters. run builds a
 * CmdCreatorGetMac1 command from credit, terminalNo, pinCode, procType and keyIndex and sends it
 * through AsynBluetoothBoxAPI. A reply on channel "b3" is parsed by CmdParsorMac1 and the result
 * is passed to complete. If parsing throws BluetoothFailedExecption, onError receives code 4102
 * with the exception message. Errors and disconnects are forwarded, and other channels are
 * ignored.
 */
package com.dratetia.bluetoothboxapi.state;

import com.dratetia.bluetoothboxapi.bluetoothapi.AsynBluetoothBoxAPI;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreator;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreatorGetMac1;
import com.dratetia.bluetoothboxapi.cmdparsor.CmdParsorMac1;
import com.dratetia.bluetoothboxapi.excepetion.BluetoothFailedExecption;
import com.dratetia.common_.log.LogHelper;

public class WriteCardInitState implements  BluetoothBoxState{

    private AsynBluetoothBoxAPI bluetoothBoxAPI ;
    private BluetoothBoxState.StateCallback stateCallback;

    private String cardId;
    private int credit ;
    private String terminalNo;
    private String pinCode;
    private String procType;
    private String keyIndex;

    /**
     * Arguments are stored as given with no validation; the keyindex parameter becomes the
     * keyIndex field.
     */
    public WriteCardInitState(BluetoothBoxState.StateCallback stateCallback ,String cardId , int credit , String terminalNo , String pinCode ,String procType , String keyindex)
    {
        bluetoothBoxAPI = AsynBluetoothBoxAPI.getInstance();
        this.stateCallback = stateCallback;
        this.cardId = cardId;
        this.credit = credit;
        this.terminalNo = terminalNo;
        this.pinCode = pinCode;
        this.procType = procType;
        this.keyIndex = keyindex;
    }
    @Override
    public boolean run() {
        LogHelper.LogD("WriteCardState", "正在获取MAC1");

        // The command is built fresh on each run, so field values at call time are what get sent.
        CmdCreator creator = new CmdCreatorGetMac1(credit ,terminalNo, pinCode,procType , keyIndex);


        return bluetoothBoxAPI.sendCmd(creator.getChannel() , creator.getCommand() , new AsynBluetoothBoxAPI.AsynBluetoothBoxCallback() {
            @Override
            public void onError(int code, String message) {
                if( stateCallback != null )
                {
                    stateCallback.onError(code, message);
                }
            }

            @Override
            public void onDisconnect() {
                if( stateCallback != null )
                {
                    stateCallback.onDisconnect();
                }
            }

            @Override
            public void onConnect() {

            }

            @Override
            public void onRecv(String channel, String data) {
                // channel is compared first, so it must be non-null even when no callback is set.
                if( channel.equals("b3") && stateCallback != null )
                {
                    try {
                        CmdParsorMac1 parsor = CmdParsorMac1.parsor(data);
                        stateCallback.complete(parsor);
                    } catch (BluetoothFailedExecption e) {
                        if( stateCallback != null )
                        {
                            // 4102 marks a MAC1 parse failure and carries only the exception
                            // message, with no prefix added.
                            stateCallback.onError(4102 , e.getMessage());
                        }
                    }

                }
            }
        });
    }
}

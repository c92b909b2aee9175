/*
 * Reads the card's 0015 file. run sends the CmdCreatorGetCardInfo command through
 * AsynBluetoothBoxAPI and then waits for a reply whose channel ends in "b3". That reply is parsed
 * with CmdParsor0015File and passed to complete. A parse failure becomes onError with code 0 and
 * the exception message appended. Transport errors and disconnects are passed straight to the
 * StateCallback.
 */
package com.dratetia.bluetoothboxapi.state;

import com.dratetia.bluetoothboxapi.bluetoothapi.AsynBluetoothBoxAPI;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreator;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreatorGetCardInfo;
import com.dratetia.bluetoothboxapi.cmdparsor.CmdParsor0015File;
import com.dratetia.bluetoothboxapi.excepetion.CommandParsorException;
import com.dratetia.common_.log.LogHelper;

public class CardInfoState implements BluetoothBoxState{

    AsynBluetoothBoxAPI bluetoothBoxAPI = AsynBluetoothBoxAPI.getInstance();
    private BluetoothBoxState.StateCallback stateCallback;

    public CardInfoState(BluetoothBoxState.StateCallback stateCallback) {
        this.stateCallback =stateCallback;
    }

    @Override
    public boolean run() {
       LogHelper.LogD("CardInfoState" , "正在获取0015文件");
        CmdCreator creator = new CmdCreatorGetCardInfo();
        return bluetoothBoxAPI.sendCmd(creator.getChannel() , creator.getCommand() , new AsynBluetoothBoxAPI.AsynBluetoothBoxCallback() {
            @Override
            public void onError(int code,String message) {
                if( stateCallback != null )
                {
                    stateCallback.onError(code,message);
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
                // endsWith accepts any channel ending in "b3", so both "b3" and a longer name such
                // as "xb3" pass; the other states here compare with equals.
                if( channel.endsWith("b3"))
                {
                    if( stateCallback != null )
                    {
                        try {
                            CmdParsor0015File cmdParsor0015File = CmdParsor0015File.parse(data);
                            stateCallback.complete(cmdParsor0015File);
                        } catch (CommandParsorException e) {
                            // Parse failures use the fixed code 0, so a caller can tell them apart
                            // from other failures only by the message, and no partial result is
                            // delivered.
                            stateCallback.onError(0, "获取卡片信息失败: " + e.getMessage());
                        }
                    }
                }
            }
        });
    }
}

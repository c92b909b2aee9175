/*
 * Switches the box to the mode built by CmdCreatorHightSpeed, sending it through
 * AsynBluetoothBoxAPI. Unlike the filtered states, this one judges every reply. Only channel "81"
 * with data "7500" counts as success and calls complete with null. Anything else becomes onError
 * with code 4101. Transport errors and disconnects are forwarded unchanged.
 */
package com.dratetia.bluetoothboxapi.state;

import com.dratetia.bluetoothboxapi.bluetoothapi.AsynBluetoothBoxAPI;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreator;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreatorHightSpeed;
import com.dratetia.common_.log.LogHelper;

public class HightSpeedState implements BluetoothBoxState{



    private AsynBluetoothBoxAPI bluetoothBoxAPI ;
    private BluetoothBoxState.StateCallback stateCallback;

    public HightSpeedState(BluetoothBoxState.StateCallback stateCallback)
    {
        bluetoothBoxAPI = AsynBluetoothBoxAPI.getInstance();
        this.stateCallback = stateCallback;
    }

    @Override
    public boolean run() {
        LogHelper.LogD("HightSpeedState", "正在切换高速模式");


        CmdCreator creator = new CmdCreatorHightSpeed();

        return bluetoothBoxAPI.sendCmd(creator.getChannel() , creator.getCommand() , new AsynBluetoothBoxAPI.AsynBluetoothBoxCallback() {
            @Override
            public void onError(int code, String message) {
                if( stateCallback != null )
                {
                    stateCallback.onError(code , message);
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
                if( stateCallback != null )
                {
                    // Both values are null-checked before equals, so a null channel or null data
                    // falls into the error branch instead of throwing. Example: channel "81" with
                    // data "7501" fails the second comparison and reaches onError(4101).
                    if( channel != null && channel.equals("81") && data != null && data.equals("7500"))
                    {
                        stateCallback.complete(null);
                    }
                    else
                    {
                        // 4101 is this state's own failure code; WriteCardInitState reports 4102
                        // and WriteCardState 4103.
                        stateCallback.onError(4101 , "切换高速模式失败");
                    }

                }
            }
        });
    }
}

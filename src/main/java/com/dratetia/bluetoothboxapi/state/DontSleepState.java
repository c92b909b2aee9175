/*
 * Sends the no-sleep command that CmdCreatorDontSleep builds from the argument 30, using
 * AsynBluetoothBoxAPI, and returns the result of sendCmd. The step succeeds when a reply arrives
 * on channel "c1", which calls complete with null. Replies on other channels are ignored. Errors
 * and disconnects pass straight to the StateCallback.
 */
package com.dratetia.bluetoothboxapi.state;

import com.dratetia.bluetoothboxapi.bluetoothapi.AsynBluetoothBoxAPI;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreator;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreatorDontSleep;
import com.dratetia.common_.log.LogHelper;

import etc.cgutech.bluetoothboxapi.ServiceStatus;

public class DontSleepState implements BluetoothBoxState{


    private AsynBluetoothBoxAPI bluetoothBoxAPI ;
    private BluetoothBoxState.StateCallback stateCallback;

    public DontSleepState(BluetoothBoxState.StateCallback stateCallback)
    {
        // Fetched once in the constructor, so run always uses the instance from creation time.
        bluetoothBoxAPI = AsynBluetoothBoxAPI.getInstance();
        this.stateCallback = stateCallback;
    }

    @Override
    public boolean run() {
        LogHelper.LogD("HightSpeedState", "正在下发不休眠指令");


        CmdCreator creator = new CmdCreatorDontSleep(30);
        ServiceStatus status = new ServiceStatus ( ) ;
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
                // The callback check follows the channel test, so channel must be non-null because
                // equals is called on it first.
                if( channel.equals("c1") && stateCallback != null )
                {
                    stateCallback.complete(null);
                }
            }
        });
    }
}

/*
 * Writes the card using a MAC2 value supplied by the caller. run builds a CmdCreatorWriteMac2
 * command from mac2 and sends it through AsynBluetoothBoxAPI. A reply on channel "b3" is parsed by
 * CmdParsorTac and handed to complete. A CommandParsorException becomes onError with code 4103 and
 * the message prefixed. Errors and disconnects are forwarded, and other channels are ignored.
 */
package com.dratetia.bluetoothboxapi.state;

import com.dratetia.bluetoothboxapi.bluetoothapi.AsynBluetoothBoxAPI;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreator;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreatorWriteMac2;
import com.dratetia.bluetoothboxapi.cmdparsor.CmdParsorTac;
import com.dratetia.bluetoothboxapi.excepetion.CommandParsorException;
import com.dratetia.common_.log.LogHelper;

public class WriteCardState implements  BluetoothBoxState{

    private AsynBluetoothBoxAPI bluetoothBoxAPI ;
    private BluetoothBoxState.StateCallback stateCallback;

    /**
     * Passed unchanged to CmdCreatorWriteMac2; its format is not checked here.
     */
    private String mac2;

    public WriteCardState(String mac2, BluetoothBoxState.StateCallback stateCallback)
    {
        bluetoothBoxAPI = AsynBluetoothBoxAPI.getInstance();
        this.stateCallback = stateCallback;
        this.mac2 = mac2;
    }

    @Override
    public boolean run() {
        LogHelper.LogD("WriteCardState", "正在写卡");

        CmdCreator creator = new CmdCreatorWriteMac2(mac2);

        return bluetoothBoxAPI.sendCmd(creator.getChannel() , creator.getCommand() , new AsynBluetoothBoxAPI.AsynBluetoothBoxCallback() {
            @Override
            public void onError(int code, String message) {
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
                // The callback is tested before channel, so with a null callback channel is never
                // read, but with a callback set a null channel would throw in equals.
                if( stateCallback != null && channel.equals("b3"))
                {
                    try
                    {
                        CmdParsorTac parsorTac = CmdParsorTac.parsor(data);
                        stateCallback.complete(parsorTac);

                    } catch (CommandParsorException e) {
                        // The prefix is added here and not in the message, so callers see it on
                        // parse failures only, not on errors passed through from the transport.
                        stateCallback.onError(4103 , "写卡失败:" + e.getMessage());
                    }

                }
            }
        });
    }
}

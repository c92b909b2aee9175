/*
 * Requests the card balance from the box. run builds the command with CmdCreatorGetBalance, sends
 * it through AsynBluetoothBoxAPI and returns whatever sendCmd returns, so the balance itself only
 * arrives later through the StateCallback. A reply on channel "b3" is parsed by
 * CmdParsorCardBalance and handed to complete. Errors and disconnects are forwarded unchanged, and
 * replies on other channels are ignored.
 */
package com.dratetia.bluetoothboxapi.state;

import com.dratetia.bluetoothboxapi.bluetoothapi.AsynBluetoothBoxAPI;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreator;
import com.dratetia.bluetoothboxapi.cmdcreator.CmdCreatorGetBalance;
import com.dratetia.bluetoothboxapi.cmdparsor.CmdParsorCardBalance;
import com.dratetia.common_.log.LogHelper;

public class BalanceState implements  BluetoothBoxState{
    private BluetoothBoxState.StateCallback stateCallback;
    /**
     * Taken from getInstance when the state is built, not when run is called.
     */
    private AsynBluetoothBoxAPI bluetoothBoxAPI = AsynBluetoothBoxAPI.getInstance();
    public BalanceState( BluetoothBoxState.StateCallback stateCallback)
    {
        this.stateCallback = stateCallback;
    }

    @Override
    public boolean run() {
         LogHelper.LogD("BalanceState", "正在获取卡内金额");

        CmdCreator creator = new CmdCreatorGetBalance();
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
                // equals is called on channel, so the transport must not deliver a null channel
                // here.
                if( channel.equals("b3") )
                {
                    if( stateCallback != null )
                    {
                        // Parsing happens only when a callback is set, so with a null callback the
                        // reply is dropped unparsed.
                        CmdParsorCardBalance parsor = CmdParsorCardBalance.parse(data);
                        stateCallback.complete(parsor);
                    }
                }
            }
        });
    }
}

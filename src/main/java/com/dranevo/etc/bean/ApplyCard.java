/*
 * Supplies the option lists and price texts for the card application form: plate provinces, ID
 * types, plate colours, the colour keys to disable and the status message.
 */
package com.dranevo.etc.bean;

import java.util.List;

public class ApplyCard {
    public List<String> vehicleProvinces;//车牌省份
    public List<KVBean> idcardTypes;//证件类型
    public List<String> vehicleTypeDisableKeys;//车牌获到不可用的颜色
    public List<VehicleColor> newVehicleColors;//车牌颜色数据
    public String checkMsg;//申办状态提示
    public String cardPriceDesc;//电子标签
    public String obuPriceDesc;//obu设备
    public String cardAndObuPriceDesc;//电子标签和OBU设备
}

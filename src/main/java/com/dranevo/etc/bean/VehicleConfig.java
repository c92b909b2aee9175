package com.dranevo.etc.bean;

import java.util.List;

public class VehicleConfig {

    public List<String> vehicleProvinces;
    /**
     * Use-type entries are code strings, such as 03 for a non-operating truck.
     */
    public List<String> vehicleUseType;//use_type -- 类型（仅针对使用性质一致性判断）03 非营运货车 19 非营运教练车 04    营运货车    05 营运客车
    public List<VehicleColor> newVehicleColors;
    public List<String> vehicleColors;
    public List<String> vehicleType;//车辆类型

}

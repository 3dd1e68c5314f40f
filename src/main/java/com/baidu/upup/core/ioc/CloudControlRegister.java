/*
 * Plugs two cloud-control processors into the DataProcessors it is given: the "ubc" key goes to a
 * UBCCloudControlProcessor and the "config" key to an UpdateCloudControlProcessor.
 */
package com.baidu.upup.core.ioc;

import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.searchbox.cloudcontrol.processor.DataProcessors;
import com.baidu.searchbox.cloudcontrol.runtime.ICloudControlRegister;
import com.baidu.searchbox.ubcprocessor.UBCCloudControlProcessor;
import com.baidu.searchbox.updateprocessor.UpdateCloudControlProcessor;

/**
 * 功能：云控
 */
@Service
@Singleton
public class CloudControlRegister implements ICloudControlRegister{

    private static final String SERVICE_CONFIG_UBC = "ubc";
    private static final String SERVICE_CONFIG = "config";

    @Override
    public void registerAllProcessors(DataProcessors dataProcessors) {
        // Each call creates new processor instances and adds both; the key strings are what link
        // incoming cloud-control data to its processor.
        dataProcessors.addProcessor(SERVICE_CONFIG_UBC,new UBCCloudControlProcessor());
        dataProcessors.addProcessor(SERVICE_CONFIG,new UpdateCloudControlProcessor());

    }
}

/*
 * Groups package counts by factory under one service provider, as nested lists built with the
 * instance factory methods.
 */
package com.dorvorix.logistics.server.util.tagprint.dataholder;

import java.util.ArrayList;
import java.util.List;

public class ServerCheckInventoryDataHolder {

    //服务商名称
    public String serverName;

    //工厂列表
    public List<FactoryInfo> factoryInfos = new ArrayList<>();

    /**
     * FactoryInfo is an inner class bound to this holder; the new instance is not added to
     * factoryInfos.
     */
    public FactoryInfo getNewFactoryInfoInstance(){
        return new FactoryInfo();
    }

    public class FactoryInfo {

        //工厂名称
        public String factoryName;

        //该工厂包裹列表
        public List<PackageInfo> packageInfos = new ArrayList<>();

        public PackageInfo getNewPackageInfoInstance(){
            return new PackageInfo();
        }

        public class PackageInfo {

            //包裹号
            public String packageNo;
            //配件数量
            public int packageNum;

        }

    }



}

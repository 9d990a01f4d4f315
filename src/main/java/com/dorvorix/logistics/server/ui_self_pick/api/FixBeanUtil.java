/*
 * Converts self-pick server reply DOs into the view objects used by the pick-list screens. Each
 * method reads the reply's models list and copies selected fields into new Vo instances without
 * changing the reply. Nested DTOs are dereferenced directly, so a null models list or a null
 * nested DTO ends in a NullPointerException.
 */
package com.dorvorix.logistics.server.ui_self_pick.api;

import com.dorvorix.logistics.server.ui_self_pick.api.result_do.DistributionNeedPickPackageResultDO;
import com.dorvorix.logistics.server.ui_self_pick.api.result_do.SelfPickPackageListResultDO;
import com.dorvorix.logistics.server.ui_self_pick.pick_list.PickListClientItemVo;
import com.dorvorix.logistics.server.ui_self_pick.pick_list_of_client.PickListClientInfoVo;
import com.dorvorix.logistics.server.ui_self_pick.pick_list_of_client.PickListPackageItemVo;

import java.util.ArrayList;
import java.util.List;

/**
 *  用来转化服务端返回的Bean和UI需要的Bean
 */

public class FixBeanUtil {

    /**
     * 把查询包裹列表的返回参数Bean转化为UI需要的PackageItemVo
     * @return Vo集合
     */
    public static List<PickListPackageItemVo> convertSelfPickPackageList2Vos(SelfPickPackageListResultDO spplrdo) {
        List<PickListPackageItemVo> list = new ArrayList<>();
        // One Vo is created per model, in reply order. Package number and pick package id come
        // from the nested packageDTO, and parts kinds from the model itself.
        for(SelfPickPackageListResultDO.Model model : spplrdo.getModels()) {
            list.add(new PickListPackageItemVo(model.getPackageDTO().getPackageNo(),
                    model.getPartsKinds(),
                    model.getPackageDTO().getPickPackageId()
                    ));
        }
        return list;
    }

    /**
     * 把查询包裹列表的返回参数Bean里边的客户信息转换为需要的PickListClientInfoVo
     */
    public static PickListClientInfoVo convertSelfPickOrgInfo2Vo(SelfPickPackageListResultDO spplrdo) {
        // Only the first model's org is read, and the orgs of the other models are ignored. An
        // empty models list makes get(0) throw IndexOutOfBoundsException.
        SelfPickPackageListResultDO.Model.OrgDTOBean orgDTO = spplrdo.getModels().get(0).getOrgDTO();
        return new PickListClientInfoVo(orgDTO.getOrgName(),
                orgDTO.getOrgName(),
                orgDTO.getContactMobile(),
                orgDTO.getOrgID());
    }

    /**
     * 把查询待揽件需要领取的包裹里边的列表转换为需要的客户列表
     */
    public static List<PickListClientItemVo> convertShopList(DistributionNeedPickPackageResultDO dnpprdo) {
        List<PickListClientItemVo> list = new ArrayList<>();
        // Each model becomes one client row whose count is pendingPickNum. Orgs repeated across
        // models are not merged, so duplicates give duplicate rows.
        for(DistributionNeedPickPackageResultDO.Model model : dnpprdo.getModels()) {
            list.add(new PickListClientItemVo(model.getOrgDTO().getOrgName(),
                    model.getOrgDTO().getContactPerson(),
                    model.getOrgDTO().getContactMobile(),
                    model.getPendingPickNum(),
                    model.getOrgDTO().getOrgID()));
        }

        return list;
    }

}

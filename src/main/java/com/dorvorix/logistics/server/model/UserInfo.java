/*
 * The login user's result, with account fields in the nested Data class. Api.checkActionRoleType
 * compares Data.principalType with Api.USER_ROLE_SERVER to decide whether an action is allowed.
 */
package com.dorvorix.logistics.server.model;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.util.List;

public class UserInfo extends CommonResultDO<UserInfo.Data> {

    // 下单账号信息
    public static class Data {
        /**
         * Starts as true unless the parsed data or code sets it otherwise.
         */
        public boolean needCollect  = true;

        public int principalType;                              // 账号角色

        public int status;

        public int userId;

        public String loginName;

        public String password;

        public String phone;

        public List<Integer> bizRoles;

        public String userName;
    }

    // 用户权限 1-下单权限 2-退换货权限 3-下线订单权限
    public static final int USER_PERMISSION_ORDER = 1;
    public static final int USER_PERMISSION_RETURN_GOODS = 2;
    public static final int USER_PERMISSION_OFFLINE_ORDER = 3;

}

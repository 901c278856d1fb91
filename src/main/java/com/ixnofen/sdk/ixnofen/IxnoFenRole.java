/*
 * A role plugin that accepts only submitGameRoleInfo and sends each role record through
 * JZGameManager and through IxnoFenSDK with the stored Activity.
 */
package com.ixnofen.sdk.ixnofen;

import android.app.Activity;

import com.ixnofen.sdk.IRole;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.plugin.JZGameManager;
import com.ixnofen.sdk.utils.Arrays;

public class IxnoFenRole implements IRole {

    private Activity context;

    /**
     * isSupportMethod checks this list with exact, case-sensitive matching through Arrays.contain.
     */
    private String[] supportedMethods = {
            "submitGameRoleInfo",
    };

    public IxnoFenRole(Activity context) {
        this.context = context;
    }

    @Override
    public boolean isSupportMethod(String method) {
        // Any name not in supportedMethods, null included, yields false.
        return Arrays.contain(supportedMethods, method);
    }

    @Override
    public void submitGameRoleInfo(RoleInfo roleInfo) {
        // Uploaded to the backend first, then submitted to the platform, as VivoRole does.
        JZGameManager.getInstance().uploadRoleInfo(roleInfo);
        IxnoFenSDK.getInstance().uploadRoleInfo(context, roleInfo);
    }
}

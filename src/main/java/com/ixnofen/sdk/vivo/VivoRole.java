/*
 * Role reporting adapter that sends a player's role details both to JZGameManager and to the vivo
 * union SDK. submitGameRoleInfo first uploads the RoleInfo through the game manager. It then
 * copies the role id, level and name, plus the server id and name, into a VivoRoleInfo in that
 * constructor order and reports it.
 */
package com.ixnofen.sdk.vivo;

import android.app.Activity;
import android.util.Log;

import com.ixnofen.sdk.IRole;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.plugin.JZGameManager;
import com.ixnofen.sdk.utils.Arrays;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class VivoRole implements IRole {
    private static final String TAG="VivoRole";
    private static final boolean ISDEBUG=true;
    private Activity context;

    /**
     * Writes to Logcat under TAG, but only when the SDK's log switch is on.
     */
    public void debug(String msg) {
        if(JZSDK.getInstance().enableLog())
        {
            Log.d(TAG,msg);
        }
    }

    public VivoRole(Activity context) {
        this.context = context;
    }
    /**
     * Names that isSupportMethod checks against; submitGameRoleInfo is the only entry.
     */
    private String[] supportedMethods = {
            "submitGameRoleInfo",
    };

    @Override
    public boolean isSupportMethod(String method) {
        return Arrays.contain(supportedMethods, method);
    }
    @Override
    public void submitGameRoleInfo(RoleInfo roleInfo) {
        JZGameManager.getInstance().uploadRoleInfo(roleInfo);
        String roleId = roleInfo.getGameRoleID();
        String roleLevel = roleInfo.getGameRoleLevel();
        String roleName = roleInfo.getGameRoleName();
        String serverId = roleInfo.getServerID();
        String serverName = roleInfo.getServerName();
        VivoRoleInfo info = new VivoRoleInfo(roleId, roleLevel, roleName, serverId, serverName);
        VivoUnionSDK.reportRoleInfo(info);
    }

}

// Stand-in for the report platform (not served): start of the platform.
package org.pentaho.core.system;

import com.pentaho.security.UserDetailsRoleListService;

/**
 * Keeps the context and the user service the program starts the platform with.
 */
public class PentahoSystem {

    private static IApplicationContext applicationContext;
    private static UserDetailsRoleListService userDetailsRoleListService;

    public static void setUserDetailsRoleListService(UserDetailsRoleListService service) {
        userDetailsRoleListService = service;
    }

    public static boolean init(IApplicationContext context) {
        applicationContext = context;
        return true;
    }

    /**
     * The context of the last init, or null before it.
     */
    public static IApplicationContext getApplicationContext() {
        return applicationContext;
    }
}

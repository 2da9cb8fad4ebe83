// Stand-in for the report platform (not served): the user and role service handed to the platform.
package com.pentaho.security;

/**
 * The program runs its reports for one local user, so the service carries no data.
 */
public class UserDetailsRoleListService {

    public UserDetailsRoleListService() {
    }
}

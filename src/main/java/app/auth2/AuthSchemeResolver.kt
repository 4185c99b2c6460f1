package app.auth2

import aws.smithy.kotlin.runtime.auth.e_2

/**
 * Specialises e_2 to this service's parameter type and adds no members.
 */
public interface AppConfigDataAuthSchemeResolver : e_2<AppConfigDataAuthSchemeParameters>

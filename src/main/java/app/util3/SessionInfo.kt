/*
 * Shared object implementing DefaultContract with no members of its own.
 */
package app.util3

import contract.DefaultContract

object SessionInfo : DefaultContract

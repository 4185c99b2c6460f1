/*
 * Declares no members, so implementing it adds no behaviour.
 */
package list.item

interface ItemHolder {

}

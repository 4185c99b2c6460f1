/*
 * Declares a class with no members.
 */
package com.belvivia.moss.base.observer

class PlaceholderHolder {

}

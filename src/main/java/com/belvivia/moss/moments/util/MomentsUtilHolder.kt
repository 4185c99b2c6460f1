/*
 * Declares an empty class with no members, fields or behaviour.
 */
package com.belvivia.moss.moments.util

class MomentsUtilHolder

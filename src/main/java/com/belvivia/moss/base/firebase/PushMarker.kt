/*
 * Empty marker interface; implementing it requires no members.
 */
package com.belvivia.moss.base.firebase

interface PushMarker

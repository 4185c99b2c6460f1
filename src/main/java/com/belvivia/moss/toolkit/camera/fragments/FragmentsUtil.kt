/*
 * Declares an empty class with no members or behavior.
 */
package com.belvivia.moss.toolkit.camera.fragments

class FragmentsUtil

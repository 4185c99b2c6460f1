/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.belvivia.moss.home.model

class HomeScroll

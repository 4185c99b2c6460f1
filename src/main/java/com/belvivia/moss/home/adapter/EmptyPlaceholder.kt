/*
 * An empty class with no members, state or behaviour.
 */
package com.belvivia.moss.home.adapter

class EmptyPlaceholder

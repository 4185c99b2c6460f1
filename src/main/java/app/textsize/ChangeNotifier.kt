/*
 * Contract for adding and removing listeners whose onChanged method receives a list of items.
 */
package app.textsize

interface ChangeNotifier {

  interface Listener {
    fun onChanged(items: List<*>)
  }

  fun addOnChangeListener(listener: Listener)

  fun removeOnChangeListener(listener: Listener)
}

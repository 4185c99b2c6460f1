/*
 * Inflates every layout of the app inside an activity that uses the manifest theme, so it can
 * report missing theme attributes or broken views. One test finds the view-binding classes in the
 * Java sources and calls their static inflate, then flags any view field left null. The other test
 * inflates each file in the layout resource folder by its id. Both tests collect every failure,
 * with the deepest cause, before asserting, so one run lists them all.
 */
package com.belvivia.moss.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayoutsTest {

    /** An activity in the application's theme from the manifest, as the app's screens are. */
    private fun themedActivity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        .apply { setTheme(applicationInfo.theme) }

    /** The view-binding classes of the build (sources that implement ViewBinding, less the excluded files) that inflate their layout. */
    private fun bindingClasses(): List<Class<*>> {
        // Paths are relative to the module directory, which is the working directory of the test
        // run.
        val root = File("src/main/java")
        // The file lists source paths relative to src/main/java, the same form the walk produces
        // below.
        val excluded = File("build/excluded-sources.txt").readLines().toSet()
        // Paths become class names, and the classes are loaded without initialisation (false), so
        // no static code runs merely by being found. Only classes with a static inflate are kept.
        return root.walk().filter { it.extension == "java" && "implements ViewBinding" in it.readText() }
            .map { it.relativeTo(root).path }.filter { it !in excluded }.sorted()
            .map { Class.forName(it.removeSuffix(".java").replace('/', '.'), false, javaClass.classLoader) }
            .filter { type -> type.methods.any { it.name == "inflate" && Modifier.isStatic(it.modifiers) } }.toList()
    }

    @Test
    fun everyBindingInflatesInAThemedActivity() {
        val activity = themedActivity()
        val inflater = LayoutInflater.from(activity)
        val classes = bindingClasses()
        // A floor on the count, so a wrong working directory or empty walk cannot pass with
        // nothing checked.
        assertTrue("binding classes found", classes.size > 100)
        val failures = classes.mapNotNull { type ->
            val methods = type.methods.filter { it.name == "inflate" && Modifier.isStatic(it.modifiers) }
            // inflate(LayoutInflater) is used when it exists, since it needs no parent.
            val alone = methods.firstOrNull { it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java)) }
            val withParent = methods.firstOrNull { it.parameterTypes.firstOrNull() == LayoutInflater::class.java && it.parameterTypes.getOrNull(1) == ViewGroup::class.java }
            val parent = FrameLayout(activity)
            try {
                val binding = when {
                    alone != null -> alone.invoke(null, inflater)
                    // A two-argument inflate belongs to a merge layout, which must attach to the
                    // parent; otherwise the three-argument form is called with attach set to
                    // false. With no overload the binding stays null.
                    withParent != null && withParent.parameterCount == 2 -> withParent.invoke(null, inflater, parent)
                    else -> withParent?.invoke(null, inflater, parent, false)
                }
                // Public instance fields typed as View that are still null count as missing views.
                // A null binding reports none.
                val missing = type.fields.filter { !Modifier.isStatic(it.modifiers) && View::class.java.isAssignableFrom(it.type) && binding != null && it.get(binding) == null }
                if (missing.isEmpty()) null else "${type.name}: no view for ${missing.joinToString { it.name }}"
            } catch (e: InvocationTargetException) {
                // Reflection wraps the real error, so the chain is followed to its last cause for
                // the report.
                val cause = generateSequence(e.targetException) { it.cause }.last()
                "${type.name}: $cause"
            }
        }
        assertTrue("${failures.size} layouts do not inflate:\n" + failures.joinToString("\n"), failures.isEmpty())
    }

    @Test
    fun everyLayoutOfTheAppInflatesInAThemedActivity() {
        val activity = themedActivity()
        val inflater = LayoutInflater.from(activity)
        // File names minus their extension are the layout resource names.
        val names = File("src/main/res/layout").list()!!.map { it.substringBefore('.') }.sorted()
        val failures = names.mapNotNull { name ->
            val id = activity.resources.getIdentifier(name, "layout", activity.packageName)
            // Attaching to a FrameLayout parent lets merge-rooted layouts inflate too; any error
            // is turned into a line naming its deepest cause.
            runCatching { inflater.inflate(id, FrameLayout(activity), true) }.exceptionOrNull()
                ?.let { "$name: ${generateSequence(it) { e -> e.cause }.last()}" }
        }
        assertTrue("${failures.size} layouts do not inflate:\n" + failures.joinToString("\n"), failures.isEmpty())
    }
}

/*
 * Checks, under Robolectric with a plain Application, that the app's layouts inflate under the app
 * theme and that the generated bindings find the views they name. All three tests use the themed
 * context and inflater that each test instance builds once. The first inflates a few bindings. The
 * second resolves two drawable ids held as literals. The third inflates every layout file on disk
 * into a throwaway parent and gathers the failures.
 */
package com.calvotor.mage2.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {
    /**
     * Theme attributes that the layouts reference resolve only through this wrapper, and the style
     * is looked up by name in the app's package.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>().let {
        ContextThemeWrapper(it, it.resources.getIdentifier("AppTheme", "style", it.packageName))
    }
    private val inflater = LayoutInflater.from(context)

    @Test
    fun layoutsHoldTheViewsTheirBindingsLookUp() {
        val ticket = FragmentTicketDetailBinding.inflate(inflater)
        // The included separator must be the same view that findViewById returns from the root, so
        // the binding and the layout agree on its id.
        assertEquals(ticket.ticketGuidanceSeparator.root, ticket.root.findViewById(ticket.ticketGuidanceSeparator.root.id))
        assertNotNull(ticket.ticketEmptyScrollView)

        val shop = FragmentShopBinding.inflate(inflater)
        assertNotNull(shop.shopTabLayout)
        assertNotNull(shop.shopOwnPointLayout.root)

        val login = FragmentLoginBinding.inflate(inflater)
        assertEquals("Login", login.loginButton.text.toString())

        // RoundImageView reads its corner attributes through the styleable of values/attrs.xml.
        assertNotNull(BookshelfTitleListItemBinding.inflate(inflater).bookshelfTitleItemThumbnail)
    }

    @Test
    fun drawablesThatTheCodeHoldsAsNumbersResolve() {
        // The ranking list's category badges (app/ranking/RankingTitleAdapter).
        for (id in intArrayOf(2131231457, 2131231459)) {
            // ContextCompat.getDrawable throws for an id with no resource, so reaching the assert
            // already shows that the id resolves.
            val badge = ImageView(context).apply { setImageDrawable(ContextCompat.getDrawable(context, id)) }
            assertNotNull(badge.drawable)
        }
    }

    @Test
    fun everyLayoutOfTheAppInflates() {
        // Each layout of src/main/res (a merge root needs its parent), with the views it names;
        // the tests run in build/app.
        val layouts = File("../../src/main/res/layout").list()!!.sorted().map { it.removeSuffix(".xml") }
        // Each failure is kept as "name: exception" rather than thrown, so one run reports every
        // failing layout. Attaching to a FrameLayout gives merge roots the parent they need.
        val failed = layouts.mapNotNull { name ->
            runCatching { inflater.inflate(context.resources.getIdentifier(name, "layout", context.packageName), FrameLayout(context), true) }
                .exceptionOrNull()?.let { "$name: $it" }
        }
        // Comparing with an empty list puts the failed names in the assertion message.
        assertEquals(emptyList<String>(), failed)
    }
}

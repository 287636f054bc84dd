/*
 * Builds each guide step activity in order and checks two things. Tapping Next starts the
 * following step class, except on the last step. Tapping Back finishes every step, the last
 * included. Each step is built fresh rather than from the started intent, so only the intent's
 * target class name is checked.
 */
package com.belvono.explosive

import android.app.Activity
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Next walks Step1 to Step5, back finishes each step. */
@RunWith(RobolectricTestRunner::class)
class GuideTest {
    @Test
    fun nextOpensFollowingStepAndBackFinishes() {
        val steps: List<Class<out Activity>> = listOf(ActivityStep1::class.java, ActivityStep2::class.java,
            ActivityStep3::class.java, ActivityStep4::class.java, ActivityStep5::class.java)
        for ((index, stepClass) in steps.withIndex()) {
            val step = Robolectric.buildActivity(stepClass).setup().get()
            // The last step has no following class, so Next is not tapped there.
            if (index < steps.size - 1) {
                step.findViewById<View>(R.id.button_next).performClick()
                assertEquals(steps[index + 1].name, shadowOf(step).nextStartedActivity.component!!.className)
            }
            step.findViewById<View>(R.id.button_back).performClick()
            // The class name is passed as the assertion message, so a failure names the step.
            assertTrue(stepClass.simpleName, step.isFinishing)
        }
    }
}

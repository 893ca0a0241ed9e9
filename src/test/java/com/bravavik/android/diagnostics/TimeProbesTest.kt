/*
 * Runs every declared method of four probe classes by reflection and checks each one against its
 * name. Methods named throw… must fail, and methods that return a Date must return the current
 * time. The rest are judged by what they print to standard output, which is captured for the whole
 * loop and restored in finally, even when an assertion fails.
 */
package com.bravavik.android.diagnostics

import org.junit.Assert.*
import org.junit.*
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.lang.reflect.InvocationTargetException
import java.util.Date

class TimeProbesTest {
    /**
     * The only lines a checkClock method may print.
     */
    private val clockLines = setOf("Time travelling, woo hoo!", "Time stood still!", "Ok, time still moving forward")

    @Test
    fun everyProbePrintsReturnsNowOrThrowsAsWritten() {
        val out = ByteArrayOutputStream()
        val stdout = System.out
        // Autoflush is on, so each print reaches the buffer before it is read.
        System.setOut(PrintStream(out, true))
        try {
            for (c in listOf(TimeProbeOne::class.java, TimeProbeTwo::class.java, TimeProbeThree::class.java, TimeProbeFour::class.java)) {
                val probe = c.getDeclaredConstructor().newInstance()
                for (m in c.declaredMethods) {
                    // Cleared before each method, so the printed text belongs to that method
                    // alone.
                    out.reset()
                    val before = Date()
                    // Methods with no parameters run on the instance; any others are called
                    // statically with a single string array argument.
                    val call = { if (m.parameterCount == 0) m.invoke(probe) else m.invoke(null, arrayOf("x")) }
                    if (m.name.startsWith("throw")) {
                        // Reflection wraps the thrown exception, so the RuntimeException is the
                        // cause, and its own cause carries the message checked below.
                        val e = assertThrows(InvocationTargetException::class.java) { call() }.cause!!
                        assertTrue(m.name, e is RuntimeException && e.cause!!.message == "Failed")
                        continue
                    }
                    val now = call() as? Date
                    val printed = out.toString().trim()
                    when {
                        // The returned time must lie between the moments taken just before and
                        // just after the call.
                        now != null -> assertTrue(m.name, now >= before && now <= Date())
                        m.name.startsWith("printHello") -> assertEquals(m.name, "Hello", printed)
                        m.name.startsWith("checkClock") -> assertTrue(m.name, printed in clockLines)
                        else -> assertEquals(m.name, "", printed)
                    }
                }
            }
        } finally {
            System.setOut(stdout)
        }
    }
}

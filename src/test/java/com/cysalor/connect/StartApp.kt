package com.cysalor.connect

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (`mvn -B test -Dtest=StartApp`), not a test: starts the app as its host
 * does, lets its clock run for `-Dstart.seconds` (default 10) and writes a PNG of each screen it shows
 * to target/screens/, printing which activity shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val host = AppHost(File("target/screens"))
        try {
            host.launch()
            host.run(System.getProperty("start.seconds", "10").toLong() * 1000)
            println("showing: ${host.current?.javaClass?.name}")
        } finally {
            host.close()
        }
    }
}

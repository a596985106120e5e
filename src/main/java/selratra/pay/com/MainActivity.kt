package selratra.pay.com

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AppCompatActivity

import app.tasks.TaskRunnable

// The launcher splash: after a short delay TaskRunnable mode 0 opens the home screen.
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(this, 0), 1500)
    }
}

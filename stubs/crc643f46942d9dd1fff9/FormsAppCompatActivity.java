// Stand-in for Xamarin.Forms' FormsAppCompatActivity peer (the host's part; see README).
package crc643f46942d9dd1fff9;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base activity of a Xamarin.Forms app. The managed side builds its pages on it; here it is
 * the AppCompat activity with the two constructors its subclasses call.
 */
public class FormsAppCompatActivity extends AppCompatActivity {

	public FormsAppCompatActivity ()
	{
		super ();
	}

	public FormsAppCompatActivity (int contentLayoutId)
	{
		super (contentLayoutId);
	}
}

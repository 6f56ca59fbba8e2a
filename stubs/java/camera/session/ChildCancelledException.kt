// Stand-in for kotlinx.coroutines' ChildCancelledException, under the name the merged code uses: cancels the previous child of a latest-value flow.
package camera.session

import java.util.concurrent.CancellationException

class ChildCancelledException(message: String) : CancellationException(message)

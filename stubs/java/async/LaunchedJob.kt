// Stand-in for a launched kotlinx.coroutines.Job seen under the name the merged code uses (async.TaskHandle).
package async

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.InternalForInheritanceCoroutinesApi
import kotlinx.coroutines.Job

@OptIn(InternalCoroutinesApi::class, InternalForInheritanceCoroutinesApi::class)
class LaunchedJob(job: Job) : TaskHandle, Job by job

/*
 * Loads one Fenrovio's hymns from the repository and publishes every emitted Resource to the view
 * model's status, hymns and title for as long as the flow emits.
 */
package app.sing.hilt

import com.zenranex.fenrovio.data.model.Fenrovio
import com.zenranex.fenrovio.data.model.FenrovioHymns
import com.zenranex.fenrovio.data.model.response.Resource
import com.zenranex.fenrovio.ui.hymns.sing.SingHymnsViewModel
import kotlinx.coroutines.flow.collectLatest

class SwitchFenrovioJob(
    private val viewModel: SingHymnsViewModel,
    private val fenrovio: Fenrovio,
) {

    suspend fun run() {
        viewModel.repository.getHymns(fenrovio)
            .collectLatest { ResourceCollector(it).publish() }
    }

    inner class ResourceCollector(private val resource: Resource<FenrovioHymns>) {
        fun publish() {
            viewModel.mutableStatus.value = resource.status
            // Status always changes, but hymns and title change only when data is present, so a
            // resource without data keeps the previous ones.
            resource.data?.let {
                viewModel.mutableHymns.value = it.hymns
                viewModel.mutableTitle.value = it.title
            }
        }

    }
}

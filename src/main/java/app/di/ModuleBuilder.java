/*
 * Uses its kind to act either as a Koin module body or as an error callback. Kind 0 registers nine
 * view models as root-scope factories, so each lookup builds a new instance. The building of each
 * view model is handed to a definitions class, constructed here with the kind that selects its
 * view-model branch. Kind 1 and every other kind treat the receiver as a Throwable and print its
 * stack trace.
 */
package app.di;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import org.koin.core.module.Module;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.definition.Kind;
import kotlin.collections.CollectionsKt;
import kotlin.reflect.KProperty;

import app.photos.ResultViewModel;
import app.photos.PdfViewModel;

import app.scanner.SnipViewModel;

import app.login.LoginViewModel;
import app.login.LoginFragment;

import verify.VerifyBackupViewModel;
import verify.VerifyIdentityViewModel;

@SuppressWarnings("all")
public final class ModuleBuilder implements Function1<Object, Unit> {

    /**
     * Selects the branch of invoke; it is set once in the constructor.
     */
    public final int kind;

    @Override
    public final Unit invoke(Object receiver) {
        switch (kind) {
          case 0: {
        Module $this$module = (Module) receiver;
        // A null module throws here, before any registration is made.
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        // PdfViewModel and ResultViewModel both come from ResultOrPdfViewModelDefinitions, told apart by kind 1
        // and 0. Keep these numbers in step with the switch in each definitions class.
        $this$module.indexPrimaryType(new FactoryInstanceFactory<PdfViewModel>(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PdfViewModel.class), null, new ResultOrPdfViewModelDefinitions(1), Kind.Factory, CollectionsKt.emptyList())));
        // Every definitions class used with kind 0 here builds a view model only in that branch.
        // In NetworkDefinitions, PreviewDefinitions, ScreenDefinitions, SessionDefinitions and
        // StorageDefinitions, any other kind builds the Retrofit object or an API service instead.
        // A wrong number would register a building function whose result is not of the registered
        // type.
        $this$module.indexPrimaryType(new FactoryInstanceFactory<SnipViewModel>(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(SnipViewModel.class), null, new NetworkDefinitions(0), Kind.Factory, CollectionsKt.emptyList())));
        // SessionDefinitions kind 0 builds PdfConversionViewModel; its other branch builds
        // UserApi.
        $this$module.indexPrimaryType(new FactoryInstanceFactory<app.pdf.PdfConversionViewModel>(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(app.pdf.PdfConversionViewModel.class), null, new SessionDefinitions(0), Kind.Factory, CollectionsKt.emptyList())));
        // StorageDefinitions kind 0 builds LoginViewModel; its other branch builds SnipSource.
        $this$module.indexPrimaryType(new FactoryInstanceFactory<LoginViewModel>(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(LoginViewModel.class), null, new StorageDefinitions(0), Kind.Factory, CollectionsKt.emptyList())));
        // ScreenDefinitions kind 0 builds ForgotPasswordViewModel; its other branch builds
        // EventApi.
        $this$module.indexPrimaryType(new FactoryInstanceFactory<app.login.ForgotPasswordViewModel>(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(app.login.ForgotPasswordViewModel.class), null, new ScreenDefinitions(0), Kind.Factory, CollectionsKt.emptyList())));
        // PreviewDefinitions kind 0 builds DrawingViewModel; its other branch builds LogApi.
        $this$module.indexPrimaryType(new FactoryInstanceFactory<app.drawing.DrawingViewModel>(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(app.drawing.DrawingViewModel.class), null, new PreviewDefinitions(0), Kind.Factory, CollectionsKt.emptyList())));
        $this$module.indexPrimaryType(new FactoryInstanceFactory<ResultViewModel>(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ResultViewModel.class), null, new ResultOrPdfViewModelDefinitions(0), Kind.Factory, CollectionsKt.emptyList())));
        // Kind 0 is needed here: the other CameraViewDefinitions branch builds a CameraAdapter and
        // requires a CameraView parameter.
        $this$module.indexPrimaryType(new FactoryInstanceFactory<VerifyIdentityViewModel>(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(VerifyIdentityViewModel.class), null, new CameraViewDefinitions(0), Kind.Factory, CollectionsKt.emptyList())));
        // ViewModelDefinitions has no kind and always builds VerifyBackupViewModel.
        $this$module.indexPrimaryType(new FactoryInstanceFactory<VerifyBackupViewModel>(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(VerifyBackupViewModel.class), null, new ViewModelDefinitions(), Kind.Factory, CollectionsKt.emptyList())));
        return Unit.INSTANCE;
          }
          case 1: {
        // Kind 1 and the default branch do the same thing. The receiver must be a Throwable, or
        // the cast fails with ClassCastException; after printing the stack trace, the callback
        // returns Unit and does not rethrow.
        Throwable it = (Throwable) receiver;
        Intrinsics.checkNotNullParameter(it, "it");
        it.printStackTrace();
        return Unit.INSTANCE;
          }
          default: {
        Throwable it = (Throwable) receiver;
        Intrinsics.checkNotNullParameter(it, "it");
        it.printStackTrace();
        return Unit.INSTANCE;
          }
        }
    }

    public ModuleBuilder(int kind) {
        this.kind = kind;
    }
}

package app.sts.auth

interface StsAuthSchemeProvider : aws.smithy.kotlin.runtime.auth.e_2<StsAuthSchemeParameters>
